package dkii.control;

public class ScreenManager {
}
