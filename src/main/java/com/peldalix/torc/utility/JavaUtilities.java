/*
 * Gathers independent static helpers for collections, strings, URL encoding, stream reading, file
 * listing and copying, random identifiers and package signatures. readToString builds on
 * readToByteArray, copy closes its channels through silentlyClose, and the collection form of join
 * delegates to the array form. The char constants feed both letter-replacement methods, and
 * randomString draws from one Random shared across calls.
 */
package com.peldalix.torc.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.peldalix.torc.tools.L;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class JavaUtilities {

  /**
   * Wraps the varargs array in a fixed-size list view and then a read-only collection, so the
   * array itself backs the result.
   */
  public static <T> Collection<T> unmodifiableCollection(T... con) {
    return Collections.unmodifiableCollection(Arrays.asList(con));
  }

  public static <T> ArrayList<T> arrayList(T... con) {
    ArrayList<T> list = new ArrayList<T>(con.length);
    for (T obj : con) {
      list.add(obj);
    }
    return list;
  }

  public static <T> boolean isNullOrEmpty(Collection<T> collection) {
    return collection == null || collection.size() == 0;
  }

  public static boolean isNullOrEmpty(String string) {
    return string == null || string.length() == 0;
  }

  /**
   * Character codes used as search keys by removeTurkishLetters and removeTurkishLettersWithCode.
   */
  public static final char CHR_i = 305;
  public static final char CHR_I = 304;
  public static final char CHR_c = 231;
  public static final char CHR_C = 199;
  public static final char CHR_g = 287;
  public static final char CHR_G = 286;
  public static final char CHR_o = 246;
  public static final char CHR_O = 214;
  public static final char CHR_u = 252;
  public static final char CHR_U = 220;
  public static final char CHR_s = 351;
  public static final char CHR_S = 350;

  /**
   * Treats null and the empty string as the same value: (null, "") gives true, while (null, "a")
   * gives false because only one side is empty.
   */
  public static boolean stringsEqualOrEmpty(String a, String b) {
    final boolean aNull = TextUtils.isEmpty(a);
    final boolean bNull = TextUtils.isEmpty(b);
    if (aNull && bNull) {
      return true;
    } else if (aNull || bNull) {
      return false;
    } else {
      return a.equals(b);
    }
  }

  /**
   * Charset name shared by urlEncode, urlDecode and readToString.
   */
  private static String UTF8 = "utf-8";

  public static String urlEncode(String string) {
    try {
      return URLEncoder.encode(string, UTF8);
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is a charset every JVM must support, so this turns the checked exception into an
      // unchecked one.
      throw new IllegalArgumentException("failed to encode", e);
    }
  }

  public static String urlDecode(String string) {
    try {
      return URLDecoder.decode(string, UTF8);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalArgumentException("failed to decode", e);
    }
  }

  /**
   * Closes each non-null argument in order; an exception from one is passed to L.d and does not
   * stop the rest from being closed.
   */
  public static void silentlyClose(Closeable... closeables) {
    for (Closeable closeable : closeables) {
      if (closeable != null) {
        try {
          closeable.close();
        } catch (Exception e) {
          L.d(e);
        }
      }
    }
  }

  public static String readToString(InputStream in) throws IOException {
    return new String(readToByteArray(in), UTF8);
  }

  private static int BUFFER_SIZE = 8192;

  /**
   * Reads until read returns -1 and holds everything in memory, so the whole stream must fit in
   * the heap; the stream is left open for the caller.
   */
  public static byte[] readToByteArray(final InputStream in) throws IOException {
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    byte[] buffer = new byte[BUFFER_SIZE];
    int length;
    while ((length = in.read(buffer)) != -1) {
      result.write(buffer, 0, length);
    }
    return result.toByteArray();
  }

  /**
   * Recursively collects the files of a directory, optionally keeping only those whose
   * lower-cased name ends with one of the given extensions.
   *
   * @param path : Folder Path
   * @return : list of matching files
   */
  public static ArrayList<File> getFileList(File path, String... extentions) {
    ArrayList<File> fileList = new ArrayList<File>();
    // listFiles returns null when path is not a directory or cannot be read, which yields an empty
    // list instead of an exception.
    File[] files = path.listFiles();
    if (files == null) {
      return fileList;
    }
    for (File file : files) {
      if (file.isFile()) {
        if (extentions.length == 0) {
          fileList.add(file);
        } else {
          for (String ex : extentions) {
            // Only the file name is lower-cased, so extensions must be given in lower case to
            // match: ".jpg" matches PHOTO.JPG, but ".JPG" matches nothing.
            String lowerCase = file.getName().toLowerCase();
            if (lowerCase.endsWith(ex)) {
              fileList.add(file);
              // Stopping here keeps a file that matches several extensions from being added twice.
              break;
            }
          }
        }
      } else {
        // Anything that is not a regular file is recursed into; a non-directory comes back empty
        // through the null check above.
        ArrayList<File> subList = getFileList(file, extentions);

        fileList.addAll(subList);
      }
    }
    return fileList;
  }

  public static void copy(File src, File dst) throws IOException {
    // An existing destination is deleted before the copy starts.
    if (dst.exists())
      dst.delete();

    FileChannel inChannel = null;
    FileChannel outChannel = null;

    try {
      inChannel = new FileInputStream(src).getChannel();
      outChannel = new FileOutputStream(dst).getChannel();
      // The whole source is moved in one transferFrom call, starting at position 0 of the
      // destination.
      outChannel.transferFrom(inChannel, 0, inChannel.size());
    } finally {
      // silentlyClose skips a null channel, so this also works when opening failed part way.
      silentlyClose(inChannel, outChannel);
    }
  }

  public static boolean isNotEmpty(CharSequence argument) {
    return !isEmpty(argument);
  }

  public static boolean isEmpty(CharSequence argument) {
    return argument == null || argument.length() == 0;
  }

  static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  /**
   * Shared by every call of randomString; AB supplies its 36-symbol alphabet.
   */
  static Random rnd = new Random();

  public static <T> String join(Collection<T> arg, String delim, String lastDelim) {
    return join(arg.toArray(new Object[arg.size()]), delim, lastDelim);
  }

  public static String join(Object[] array, String delim, String lastDelim) {
    // Each element is followed by delim, except the last, which is followed by lastDelim when that
    // is not null: [a, b, c] with "," and "." gives "a,b,c.", and an empty array gives "".
    StringBuilder builder = new StringBuilder(array.length * 2);
    for (int i = 0; i < array.length; i++) {
      builder.append(array[i]);
      if (i < array.length - 1) {
        builder.append(delim);
      } else if (lastDelim != null && array.length > 0) {
        builder.append(lastDelim);
      }
    }
    return builder.toString();
  }

  private static final long MIN_UUID = 100000000l;

  public static String newUUID() {
    long l;
    do {
      UUID uuid = UUID.randomUUID();
      // Masking with Long.MAX_VALUE clears the sign bit, so the value is never negative.
      l = uuid.getLeastSignificantBits() & Long.MAX_VALUE;
    } while (l < MIN_UUID);
    return Long.toString(l);
  }

  public static String getSignature(Context context, String pkg) {
    // Flag to get Signatures
    try {
      // GET_SIGNATURES makes the package manager fill in signatures; only the first is returned as
      // its char string, and any failure, such as an unknown package, falls through to null.
      PackageInfo piSignature = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
      String realSignature = piSignature.signatures[0].toCharsString();
      return realSignature;
    } catch (Exception e) {

    }
    return null;
  }

  public static String removeHTMLTags(String textContent) {
    String textContentClean = "";
    try {
      // The non-greedy pattern removes every tag, even one that spans lines; then tabs become
      // spaces and a fixed set of entities is replaced, with &amp; handled before &lt; and &gt;,
      // so "&amp;lt;" ends up as "<".
      textContentClean = textContent.replaceAll("<(.|\n)*?>", "").replaceAll("\t", " ").replaceAll("&rsquo;", "'")
          .replaceAll("&lsquo;", "'").replaceAll("&rdquo;", "\"").replaceAll("&ldquo;", "\"").replaceAll("&hellip;", "\u2026")
          .replaceAll("&quot;", "\"").replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">");
    } catch (Exception e) {
    }
    // If any step throws, for example on a null input, the empty string set at the start is
    // returned.
    return textContentClean;
  }

  public static String removeTurkishLetters(String string) {
    // Each of the twelve constants is replaced by the plain letter given in its call, and every
    // other character passes through unchanged.
    string = string.replace(CHR_c, 'c');
    string = string.replace(CHR_C, 'C');
    string = string.replace(CHR_g, 'g');
    string = string.replace(CHR_G, 'G');
    string = string.replace(CHR_i, 'i');
    string = string.replace(CHR_I, 'I');
    string = string.replace(CHR_o, 'o');
    string = string.replace(CHR_O, 'O');
    string = string.replace(CHR_s, 's');
    string = string.replace(CHR_S, 'S');
    string = string.replace(CHR_u, 'u');
    string = string.replace(CHR_U, 'U');
    return string;
  }

  public static String removeTurkishLettersWithCode(String string) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < string.length(); i++) {
      // A matching character is replaced by six characters of backslash-u escape text, and the
      // loop condition re-reads string.length() on each pass, so its bound follows the lengthened
      // string.
      if (string.charAt(i) == CHR_c) {
        string = string.substring(0, i) + "\\u00e7" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_C) {
        string = string.substring(0, i) + "\\u00c7" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_g) {
        string = string.substring(0, i) + "\\u011f" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_G) {
        string = string.substring(0, i) + "\\u011e" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_i) {
        string = string.substring(0, i) + "\\u0131" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_I) {
        string = string.substring(0, i) + "\\u0130" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_o) {
        string = string.substring(0, i) + "\\u00f6" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_O) {
        string = string.substring(0, i) + "\\u00d6" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_s) {
        string = string.substring(0, i) + "\\u015f" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_S) {
        string = string.substring(0, i) + "\\u015e" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_u) {
        string = string.substring(0, i) + "\\u00fc" + string.substring(i + 1);
      }
      if (string.charAt(i) == CHR_U) {
        string = string.substring(0, i) + "\\u00dc" + string.substring(i + 1);
      }
    }
    return string;
  }

  public static String randomString(int len) {
    StringBuilder sb = new StringBuilder(len);
    for (int i = 0; i < len; i++) {
      // Each character is drawn uniformly from the 36 symbols of AB, so the result holds only
      // digits and upper-case letters.
      sb.append(AB.charAt(rnd.nextInt(AB.length())));
    }
    return sb.toString();
  }

  public static String getRandomHexString(int numchars) {
    Random r = new Random();
    StringBuffer sb = new StringBuffer();
    while (sb.length() < numchars) {
      // toHexString gives one to eight lower-case hex digits per int, so chunks are appended until
      // the length is reached and the surplus is then cut off; a negative numchars makes substring
      // throw.
      sb.append(Integer.toHexString(r.nextInt()));
    }
    return sb.toString().substring(0, numchars);
  }

  public static <T> List<T> getFieldAsList(List list, String fieldName){
    List<T> fields = new ArrayList<T>();
    for (Object obj : list) {
      try {
        // getField finds only public fields, inherited ones included; an element whose field is
        // missing or unreadable has its stack trace printed and is skipped, so the result can be
        // shorter than list.
        java.lang.reflect.Field field = obj.getClass().getField(fieldName);
        T o =(T)field.get(obj);
        fields.add(o);
      } catch (Exception e) {
        e.printStackTrace();
      }
      }
    return fields;
  }
  
  public static <T> List<T> objArrayToList(Object[] obj) {
    List<T> q = new ArrayList<T>();
    for (Object object : obj) {
      try {
      
        // The cast is unchecked, so element types are not verified here; a mismatch shows up only
        // where the caller reads the element.
        T c = (T) object;
        q.add(c);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return q;
  }

}
