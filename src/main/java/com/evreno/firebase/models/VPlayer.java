/*
 * Holds one player's profile as plain data: identity and media fields, seven paired slots, match
 * statistics, a float rating and free-text fields. Each of the 35 fields is public and also has a
 * getter and setter that read or write it directly with no checks, so both routes reach the same
 * value. An object is built either empty and then filled field by field, or in one call through
 * the 35-argument constructor, whose argument order differs from the field order.
 */
package com.evreno.firebase.models;

public class VPlayer {

    /**
     * Every value except playerRating is a String, including fields such as playerNumber,
     * playerWeight and playerHeight, so nothing here parses or checks their format. An unset
     * String field stays null.
     */
    public String playerName;
    public String playerShirt;
    public String playerPoster;
    public String playerPoster2;
    public String playerNumber;
    public String playerPos;
    public String playerPlace;
    public String playerBirth;
    public String playerWeight;
    public String playerHeight;
    public String playerVideo;

    /**
     * playerTit1 to playerTit7 and playerNum1 to playerNum7 form seven numbered pairs. Each pair
     * is declared, passed to the constructor and exposed through accessors side by side, so adding
     * an eighth pair means adding it in all three places.
     */
    public String playerTit1;
    public String playerNum1;
    public String playerTit2;
    public String playerNum2;
    public String playerTit3;
    public String playerNum3;
    public String playerTit4;
    public String playerNum4;
    public String playerTit5;
    public String playerNum5;
    public String playerTit6;
    public String playerNum6;
    public String playerTit7;
    public String playerNum7;

    /**
     * The statistics are Strings whose names match the child keys that the bottom sheet reads and
     * prints with toString: playerGames, playerGoals, playerSaveAssist, playerMinutes,
     * playerRemates and playerFaltas.
     */
    public String playerGames;
    public String playerGoals;
    public String playerSaveAssist;
    public String playerMinutes;
    public String playerRemates;
    public String playerFaltas;

    /**
     * The only primitive field. When never set it holds 0.0f rather than null, so a missing rating
     * cannot be told apart from a rating of zero.
     */
    public float playerRating;
    public String playerFrase;
    public String playerHist;
    public String playerLikes;

    //Constructor vacío
    public VPlayer() {
    }

    //Constructor con parametros
    public VPlayer(String playerName, String playerShirt, String playerPoster, String playerPoster2, float playerRating, String playerNumber, String playerPos, String playerPlace, String playerBirth, String playerWeight, String playerHeight, String playerVideo, String playerFrase, String playerHist, String playerLikes, String playerTit1, String playerNum1, String playerTit2, String playerNum2, String playerTit3, String playerNum3, String playerTit4, String playerNum4, String playerTit5, String playerNum5, String playerTit6, String playerNum6, String playerTit7, String playerNum7, String playerGames, String playerGoals, String playerSaveAssist, String playerMinutes, String playerRemates, String playerFaltas) {
        // The constructor takes playerRating fifth, right after playerPoster2, and takes
        // playerFrase, playerHist and playerLikes after playerVideo, while the fields are declared
        // in another order. Callers must follow the parameter list. Since all but one argument are
        // Strings, swapping two of them, say playerPos and playerPlace, still compiles and
        // silently stores each value in the other field.
        this.playerName = playerName;
        this.playerShirt = playerShirt;
        this.playerPoster = playerPoster;
        this.playerPoster2 = playerPoster2;
        this.playerNumber = playerNumber;
        this.playerPos = playerPos;
        this.playerPlace = playerPlace;
        this.playerBirth = playerBirth;
        this.playerWeight = playerWeight;
        this.playerHeight = playerHeight;
        this.playerVideo = playerVideo;
        this.playerTit1 = playerTit1;
        this.playerNum1 = playerNum1;
        this.playerTit2 = playerTit2;
        this.playerNum2 = playerNum2;
        this.playerTit3 = playerTit3;
        this.playerNum3 = playerNum3;
        this.playerTit4 = playerTit4;
        this.playerNum4 = playerNum4;
        this.playerTit5 = playerTit5;
        this.playerNum5 = playerNum5;
        this.playerTit6 = playerTit6;
        this.playerNum6 = playerNum6;
        this.playerTit7 = playerTit7;
        this.playerNum7 = playerNum7;
        this.playerGames = playerGames;
        this.playerGoals = playerGoals;
        this.playerSaveAssist = playerSaveAssist;
        this.playerMinutes = playerMinutes;
        this.playerRemates = playerRemates;
        this.playerFaltas = playerFaltas;
        this.playerRating = playerRating;
        this.playerFrase = playerFrase;
        this.playerHist = playerHist;
        this.playerLikes = playerLikes;
    }

    /**
     * Setters store whatever they receive, null and empty strings included. No accessor derives or
     * converts a value.
     */
    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerShirt() {
        return playerShirt;
    }

    public void setPlayerShirt(String playerShirt) {
        this.playerShirt = playerShirt;
    }

    public String getPlayerPoster() {
        return playerPoster;
    }

    public void setPlayerPoster(String playerPoster) {
        this.playerPoster = playerPoster;
    }

    public String getPlayerPoster2() {
        return playerPoster2;
    }

    public void setPlayerPoster2(String playerPoster2) {
        this.playerPoster2 = playerPoster2;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerPos() {
        return playerPos;
    }

    public void setPlayerPos(String playerPos) {
        this.playerPos = playerPos;
    }

    public String getPlayerPlace() {
        return playerPlace;
    }

    public void setPlayerPlace(String playerPlace) {
        this.playerPlace = playerPlace;
    }

    public String getPlayerBirth() {
        return playerBirth;
    }

    public void setPlayerBirth(String playerBirth) {
        this.playerBirth = playerBirth;
    }

    public String getPlayerWeight() {
        return playerWeight;
    }

    public void setPlayerWeight(String playerWeight) {
        this.playerWeight = playerWeight;
    }

    public String getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(String playerHeight) {
        this.playerHeight = playerHeight;
    }

    public String getPlayerVideo() {
        return playerVideo;
    }

    public void setPlayerVideo(String playerVideo) {
        this.playerVideo = playerVideo;
    }

    public String getPlayerFrase() {
        return playerFrase;
    }

    public void setPlayerFrase(String playerFrase) {
        this.playerFrase = playerFrase;
    }

    public String getPlayerHist() {
        return playerHist;
    }

    public void setPlayerHist(String playerHist) {
        this.playerHist = playerHist;
    }

    /**
     * getPlayerRating and setPlayerRating use float, unlike every other accessor pair, so a caller
     * holding the rating as text must convert it first. For example, Float.parseFloat("4.5") gives
     * 4.5f.
     */
    public float getPlayerRating() {
        return playerRating;
    }

    public void setPlayerRating(float playerRating) {
        this.playerRating = playerRating;
    }

    public String getPlayerLikes() {
        return playerLikes;
    }

    public void setPlayerLikes(String playerLikes) {
        this.playerLikes = playerLikes;
    }

    /**
     * The pair accessors carry the same index as their fields, so getPlayerTit3 goes with
     * getPlayerNum3. A caller that walks the pairs must name each of the fourteen methods, as
     * there is no indexed access.
     */
    public String getPlayerTit1() {
        return playerTit1;
    }

    public void setPlayerTit1(String playerTit1) {
        this.playerTit1 = playerTit1;
    }

    public String getPlayerNum1() {
        return playerNum1;
    }

    public void setPlayerNum1(String playerNum1) {
        this.playerNum1 = playerNum1;
    }

    public String getPlayerTit2() {
        return playerTit2;
    }

    public void setPlayerTit2(String playerTit2) {
        this.playerTit2 = playerTit2;
    }

    public String getPlayerNum2() {
        return playerNum2;
    }

    public void setPlayerNum2(String playerNum2) {
        this.playerNum2 = playerNum2;
    }

    public String getPlayerTit3() {
        return playerTit3;
    }

    public void setPlayerTit3(String playerTit3) {
        this.playerTit3 = playerTit3;
    }

    public String getPlayerNum3() {
        return playerNum3;
    }

    public void setPlayerNum3(String playerNum3) {
        this.playerNum3 = playerNum3;
    }

    public String getPlayerTit4() {
        return playerTit4;
    }

    public void setPlayerTit4(String playerTit4) {
        this.playerTit4 = playerTit4;
    }

    public String getPlayerNum4() {
        return playerNum4;
    }

    public void setPlayerNum4(String playerNum4) {
        this.playerNum4 = playerNum4;
    }

    public String getPlayerTit5() {
        return playerTit5;
    }

    public void setPlayerTit5(String playerTit5) {
        this.playerTit5 = playerTit5;
    }

    public String getPlayerNum5() {
        return playerNum5;
    }

    public void setPlayerNum5(String playerNum5) {
        this.playerNum5 = playerNum5;
    }

    public String getPlayerTit6() {
        return playerTit6;
    }

    public void setPlayerTit6(String playerTit6) {
        this.playerTit6 = playerTit6;
    }

    public String getPlayerNum6() {
        return playerNum6;
    }

    public void setPlayerNum6(String playerNum6) {
        this.playerNum6 = playerNum6;
    }

    public String getPlayerTit7() {
        return playerTit7;
    }

    public void setPlayerTit7(String playerTit7) {
        this.playerTit7 = playerTit7;
    }

    public String getPlayerNum7() {
        return playerNum7;
    }

    public void setPlayerNum7(String playerNum7) {
        this.playerNum7 = playerNum7;
    }

    /**
     * getPlayerGames and the other statistic getters return the stored text unchanged. Summing or
     * comparing them needs parsing: Integer.parseInt("12") gives 12, and a non-numeric value makes
     * that parse throw.
     */
    public String getPlayerGames() {
        return playerGames;
    }

    public void setPlayerGames(String playerGames) {
        this.playerGames = playerGames;
    }

    public String getPlayerGoals() {
        return playerGoals;
    }

    public void setPlayerGoals(String playerGoals) {
        this.playerGoals = playerGoals;
    }

    public String getPlayerSaveAssist() {
        return playerSaveAssist;
    }

    public void setPlayerSaveAssist(String playerSaveAssist) {
        this.playerSaveAssist = playerSaveAssist;
    }

    public String getPlayerMinutes() {
        return playerMinutes;
    }

    public void setPlayerMinutes(String playerMinutes) {
        this.playerMinutes = playerMinutes;
    }

    public String getPlayerRemates() {
        return playerRemates;
    }

    public void setPlayerRemates(String playerRemates) {
        this.playerRemates = playerRemates;
    }

    /**
     * playerFaltas is the last accessor pair. The bottom sheet reads the same key and shows it
     * under a label that, in its day mode, changes for a player whose playerPos is "Portero".
     */
    public String getPlayerFaltas() {
        return playerFaltas;
    }

    public void setPlayerFaltas(String playerFaltas) {
        this.playerFaltas = playerFaltas;
    }

}
