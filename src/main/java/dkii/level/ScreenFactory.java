package dkii.level;

public class ScreenFactory {
}
