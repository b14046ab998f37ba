package com.nokia.mid.ui;

public interface DirectGraphics {
}
