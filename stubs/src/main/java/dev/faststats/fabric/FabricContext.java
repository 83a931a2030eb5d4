package dev.faststats.fabric;

import dev.faststats.Metrics;

import java.util.function.Supplier;

/** Stand-in for FastStats' Fabric context: creates the mod's metrics, which send nothing. */
public final class FabricContext {
	private FabricContext() {
	}

	public static final class Factory {
		private Supplier<Metrics> metrics;

		public Factory(String modId, String token) {
		}

		public Factory metrics(Supplier<Metrics> metrics) {
			this.metrics = metrics;
			return this;
		}

		public FabricContext create() {
			metrics.get();
			return new FabricContext();
		}
	}
}
