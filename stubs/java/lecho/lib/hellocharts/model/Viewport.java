// Stand-in for hellocharts' Viewport: the data-space rectangle a chart shows.
package lecho.lib.hellocharts.model;

/**
 * Fields only, whereas stock Viewport also offers set, width and height.
 */
public class Viewport {
    public float left, top, right, bottom;
}
