package com.zallelin.blesdk.model;

import java.io.Serializable;

/**
 * Which notification layout a watch model takes; the device profile holding it travels in an
 * Intent, hence Serializable.
 */
public abstract class NotifierType implements Serializable {
}
