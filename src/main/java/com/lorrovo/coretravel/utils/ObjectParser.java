package com.lorrovo.coretravel.utils;

import com.lorrovo.coretravel.utils.helpers.LogHelpers;

/**
 * Reads typed values out of a varargs parameter array. Each failure is logged and yields a
 * fallback instead of throwing.
 */
public class ObjectParser {
	
	/**
     * Verilen objectler arasından, verilen indexte verilen class türü - tür güvenliğini de sağlar -  ile belirtilen
     * objeyi döndürür ya da hata durumunda null döndürecek şekilde ayarlanmıştır.
     * ör:
     * Object o = ObjectParser.getObjectAtIndex(2, Integer.class, new Boolean(false), new Character('a'), new Integer(1));
     * return -> new Integer(1);
     * 
     * @param index Aranacak objenin index degeri
     * @param type Aranacak objenin class türü
     * @param pObjects Objeler listesi
     * @return arama kriterlerine uygunsa obje, değilse null
     */
    public static Object getObjectAtIndex(int index, Class<?> type, Object... pObjects)
    {
        // null is returned for every failure, so a null result does not show which check failed.
        // The log line does.
        Object foundObject = null;

        if (pObjects != null)
        {
            // Only the upper bound is checked, so the index must not be negative.
            if (pObjects.length > index)
            {
                if (pObjects[index] != null)
                {
                    // Requires an exact class match. Subclasses of type are rejected, and
                    // primitive class literals never match because elements are boxed.
                    if (type.equals(pObjects[index].getClass()))
                    {
                        foundObject = pObjects[index];
                    }
                    else
                    {
                        LogHelpers.printValues("Type miss match error!", "", "Expected type", type.getSimpleName(), "Found type\t", pObjects[index].getClass().getSimpleName());
                    }
                }
                else
                {
                    LogHelpers.printValues("Null Object error!", "", "Specified index", "" + index);
                }
            }
            else
            {
                LogHelpers.printValues("Index out of bound error!", "", "Specified index\t", "" + index, "Object array length", "" + pObjects.length);
            }
        }
        else
        {
            LogHelpers.printValues("Object null error!", "", "given object is null");
        }

        return foundObject;
    }
    
    /**
     * Verilen objectler arasından, verilen indexteki integer objeyi döndürür ya da hata durumunda defaultObject değişkenini döndürecek şekilde ayarlanmıştır.
     * ör:
     * int i = ObjectParser.getIntegerAtIndex(1, 100, new Boolean(false), new Integer(99), new Integer(1));
     * return -> 99;
     * 
     * 
     * @param index Aranacak objenin index değeri
     * @param defaultObject Arama kriterlerine uyulmadığında dönecek değer
     * @param pObjects Objeler listesi
     * @return arama kriterlerine uygunsa integer obje, değilse defaultObject
     */
    public static int getIntegerAtIndex(int index, int defaultObject, Object... pObjects)
    {
        // The default is returned for a null array, a short array, a null element or a non-Integer
        // element.
        int integerValue = defaultObject;

        if (pObjects != null)
        {
            if (pObjects.length > index)
            {
                if (pObjects[index] != null)
                {
                    if (Integer.class.equals(pObjects[index].getClass()))
                    {
                        // Only an exact Integer passes, so Long or Short values fall back to the
                        // default.
                        integerValue = (Integer) pObjects[index];
                    }
                    else
                    {
                        LogHelpers.printValues("Type miss match error!", "", "Expected type", Integer.class.getSimpleName(), "Found type\t", pObjects[index].getClass().getSimpleName());
                    }
                }
                else
                {
                    LogHelpers.printValues("Null Object error!", "", "Specified index", "" + index);
                }
            }
            else
            {
                LogHelpers.printValues("Index out of bound error!", "", "Specified index\t", "" + index, "Object array length", "" + pObjects.length);
            }
        }
        else
        {
            LogHelpers.printValues("Object null error!", "", "given object is null");
        }

        return integerValue;
    }
    
    /**
     * Verilen objectler arasından, verilen indexteki boolean objeyi döndürür ya da hata durumunda defaultObject değişkenini döndürecek şekilde ayarlanmıştır.
     * ör:
     * boolean b = ObjectParser.getBooleanAtIndex(2, false, new Integer(99), new Boolean(false), new Boolean(true));
     * return -> true;
     * 
     * 
     * @param index Aranacak objenin index değeri
     * @param defaultObject Arama kriterlerine uyulmadığında dönecek değer
     * @param pObjects Objeler listesi
     * @return arama kriterlerine uygunsa boolean obje, değilse defaultObject
     */
    public static boolean getBooleanAtIndex(int index, boolean defaultObject, Object... pObjects)
    {
        // The default is returned for a null array, a short array, a null element or a non-Boolean
        // element.
        boolean booleanValue = defaultObject;

        if (pObjects != null)
        {
            if (pObjects.length > index)
            {
                if (pObjects[index] != null)
                {
                    if (Boolean.class.equals(pObjects[index].getClass()))
                    {
                        // Only an exact Boolean instance is unboxed here.
                        booleanValue = (Boolean) pObjects[index];
                    }
                    else
                    {
                        LogHelpers.printValues("Type miss match error!", "", "Expected type", Boolean.class.getSimpleName(), "Found type\t", pObjects[index].getClass().getSimpleName());
                    }
                }
                else
                {
                    LogHelpers.printValues("Null Object error!", "", "Specified index", "" + index);
                }
            }
            else
            {
                LogHelpers.printValues("Index out of bound error!", "", "Specified index\t", "" + index, "Object array length", "" + pObjects.length);
            }
        }
        else
        {
            LogHelpers.printValues("Object null error!", "", "given object is null");
        }

        return booleanValue;
    }
}
