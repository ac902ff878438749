/*
 * Empty PageIndicator.Renderer implementation; Renderer.Factory.create returns
 * PageIndicatorRendererOne, not this one.
 */
package com.alnorel.android.widgets;

class PageIndicatorRendererTwo implements PageIndicator.Renderer {

}
