/*
 * Immutable holder for one entry of the user-details "result" array, filled once through its
 * positional constructor. GameResultAdapter reads gameName, the open and close times and results,
 * and msg from it.
 */
package app.data.callbacks.models;

/**
 * One game of the home screen's "result" list, with its values in the order the answer gives them.
 */
public final class GameResult {
    public final String closeResult;
    public final String closeTime;
    public final String gameId;
    public final String gameName;
    public final String gameNameHindi;
    public final String gameNameLetter;
    public final String msg;
    /**
     * This is the only numeric field. Times, results and ids stay Strings, so comparing or adding
     * them needs parsing first.
     */
    public final int msgStatus;
    public final String openResult;
    public final String openTime;
    public final String openTimeSort;
    public final String webChartUrl;

    public GameResult(String closeResult, String closeTime, String gameId, String gameName, String gameNameHindi, String gameNameLetter, String msg, int msgStatus, String openResult, String openTime, String openTimeSort, String webChartUrl) {
        this.closeResult = closeResult;
        this.closeTime = closeTime;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameNameHindi = gameNameHindi;
        this.gameNameLetter = gameNameLetter;
        this.msg = msg;
        this.msgStatus = msgStatus;
        this.openResult = openResult;
        this.openTime = openTime;
        this.openTimeSort = openTimeSort;
        this.webChartUrl = webChartUrl;
    }
}
