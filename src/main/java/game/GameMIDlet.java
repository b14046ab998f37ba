package game;

public class GameMIDlet extends javax.microedition.midlet.MIDlet {
}
