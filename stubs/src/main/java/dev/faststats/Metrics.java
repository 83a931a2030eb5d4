package dev.faststats;

/** Stand-in for FastStats metrics: the metrics service can't be reached, so nothing is sent. */
public final class Metrics {
	private Metrics() {
	}

	public static final class Factory {
		private Factory() {
		}

		public static Metrics create() {
			return new Metrics();
		}
	}
}
