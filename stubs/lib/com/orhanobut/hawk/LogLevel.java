// Stand-in for the Hawk 1.x library (not served): how much Hawk logs.
package com.orhanobut.hawk;

public enum LogLevel {
    NONE, FULL
}
