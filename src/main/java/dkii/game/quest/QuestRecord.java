package dkii.game.quest;

public class QuestRecord {
}
