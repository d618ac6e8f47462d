package com.zallelin.jclife.model;

/**
 * The "elements" of a translation answer (see ResultSets); nothing reads its content.
 */
public class HwResponse {
}
