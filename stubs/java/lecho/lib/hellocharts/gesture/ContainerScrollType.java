// Stand-in for the hellocharts fork's ContainerScrollType (how a chart shares scrolling with its container).
package lecho.lib.hellocharts.gesture;

public enum ContainerScrollType { HORIZONTAL, VERTICAL, HORIZONTAL_IN_ScrollView }
