/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorrovo.coretravel.development;

public class OnDevUfoClicked {
}
