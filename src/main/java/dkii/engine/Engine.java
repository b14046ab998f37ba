package dkii.engine;

public class Engine {
}
