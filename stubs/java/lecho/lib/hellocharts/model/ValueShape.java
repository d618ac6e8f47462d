// Stand-in for the hellocharts fork's ValueShape (point marker shape).
package lecho.lib.hellocharts.model;

public enum ValueShape { CIRCLE, SQUARE, DIAMOND, ZALLELIN_circle }
