/*
 * Declares an empty public class with no declared members.
 */
package com.example.player;

public class DataBindingInfo {
}
