package app.engine.core.ui;

public class ImageWidget extends Widget {
}
