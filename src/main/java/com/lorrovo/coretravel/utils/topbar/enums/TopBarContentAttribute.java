package com.lorrovo.coretravel.utils.topbar.enums;

/**
 * Trailing notes give the type getAttribute returns; TEXT_SINGLE_LINE is 1 or 0.
 */
public enum TopBarContentAttribute {
    PADDING, //Integer
    DRAWABLE_PADDING, //Integer
    TEXT_SIZE, //Integer
    TEXT_COLOR, //Integer
    IMAGE_COLOR, //Integer
    TEXT_CORE_TYPEFACE, //int
    TEXT_SINGLE_LINE, //Integer
    TEXT //String
}
