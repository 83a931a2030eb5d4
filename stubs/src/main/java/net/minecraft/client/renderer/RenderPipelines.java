package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** Stand-in for Minecraft's render pipelines: the one the HUD draws sprites with. */
public final class RenderPipelines {
	public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");

	private RenderPipelines() {
	}
}
