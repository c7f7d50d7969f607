/*
 * Event payloads for activities and fragments, each carrying an int code, a message and an
 * optional data object.
 */
package com.peldalix.torc.model;

public final class BusClasses {

	public static final int E_TEST_EVENT = 99999;

	public static class ActivityEvent {

		public final int value;
		public final String message;
		public final Object data;

		/**
		 * The short form fills in an empty message and null data, so message is never null through
		 * this constructor.
		 */
		public ActivityEvent(int value) {
			this(value, "", null);
		}

		public ActivityEvent(int value, String message, Object data) {
			this.value = value;
			this.message = message;
			this.data = data;
		}
	}

	public static class FragmentEvent {

		public final int value;
		public final String message;
		public final Object data;

		public FragmentEvent(int value) {
			this(value, "", null);
		}

		public FragmentEvent(int value, String message, Object data) {
			this.value = value;
			this.message = message;
			this.data = data;
		}
	}
}
