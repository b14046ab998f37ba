package game;

public interface MenuListener {
}
