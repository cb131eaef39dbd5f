/*
 * Declares an empty class with no fields or methods.
 */
package com.meltevik.fangjinwang.Network;

public class Network {
}
