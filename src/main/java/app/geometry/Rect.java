package app.geometry;

public class Rect {
}
