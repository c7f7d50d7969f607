/*
 * Names the top bar areas; OVERALL is the shared fallback area.
 */
package com.lorrovo.coretravel.utils.topbar.enums;

public enum TopBarContentGroup {
    OVERALL,
    LEFT,
    MID,
    RIGHT
}
