package com.mojang.blaze3d.pipeline;

/** Stand-in for Minecraft's render pipeline: the renderer is not rebuilt, so it only names one. */
public record RenderPipeline(String name) {
}
