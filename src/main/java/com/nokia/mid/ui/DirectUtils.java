package com.nokia.mid.ui;

public class DirectUtils {
}
