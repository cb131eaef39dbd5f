/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.meltevik.fangjinwang.entity;

public class BuyDetails {
}
