package com.peldalix.trace;

/**
 * Receiver of the result of a trace dialog, given to TraceHelper.onCreate.
 */
public interface TraceDialogResult {
}
