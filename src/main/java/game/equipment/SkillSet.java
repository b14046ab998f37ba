package game.equipment;

public class SkillSet {
}
