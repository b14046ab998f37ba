package app.graphics;

public class TransformUtil {
}
