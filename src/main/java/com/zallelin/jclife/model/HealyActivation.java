package com.zallelin.jclife.model;

/**
 * Answer of the activation query; nothing reads its content.
 */
public class HealyActivation {
}
