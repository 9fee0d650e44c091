/*
 * Has the same field layout as Girls with player-prefixed names: fourteen String fields from
 * playerName to playerLikes, a float playerRating, six String stat fields and seven numbered
 * Tit/Num String pairs. Objects are made whole by the 35-argument constructor, or made empty and
 * filled afterwards, and because every field is public the setters are not the only way in. Each
 * accessor just reads or writes one field with no conversion or checking, so values keep whatever
 * text form the writer supplied and unset Strings remain null.
 */
package com.evreno.firebase.models;

public class Player {
    /**
     * Measurements, shirt number and likes are all Strings, so ordering players by them with
     * String comparison is textual, e.g. "9" sorts after "10".
     */
    public String playerName, playerShirt, playerPoster, playerPoster2, playerNumber, playerPos, playerPlace, playerBirth, playerWeight,
            playerHeight, playerVideo, playerFrase, playerHist, playerLikes;

    /**
     * A primitive float, so the empty constructor leaves it at 0.0f and it can never be null,
     * unlike every other field here.
     */
    public float playerRating;
    /**
     * Stat fields; the constructor takes them as its final six arguments in this declared order.
     */
    public String playerGames, playerGoals, playerSaveAssist, playerMinutes,
            playerRemates, playerFaltas;
    /**
     * Seven playerTitN/playerNumN pairs, linked only by their shared digit suffix; any one field
     * can be set or left null on its own.
     */
    public String playerTit1, playerNum1, playerTit2, playerNum2, playerTit3, playerNum3, playerTit4, playerNum4,
            playerTit5, playerNum5, playerTit6, playerNum6, playerTit7, playerNum7;

    /**
     * Gives a record with all Strings null and playerRating at 0.0f, for code that builds first
     * and fills fields later.
     */
    public Player() {}

    /**
     * Argument order is positional and does not follow the field declarations: playerRating comes
     * fifth, between playerPoster2 and playerNumber, followed by the remaining ten descriptive
     * Strings, then the seven pairs as Tit then Num, then the six stats. With 34 String parameters
     * a misordered call still compiles; passing the playerPos value before playerNumber, for
     * instance, would store it in playerNumber.
     */
    public Player(String playerName, String playerShirt, String playerPoster, String playerPoster2,
                  float playerRating,
                  String playerNumber, String playerPos, String playerPlace, String playerBirth,
                  String playerWeight, String playerHeight,
                  String playerVideo, String playerFrase, String playerHist, String playerLikes,
                  String playerTit1, String playerNum1, String playerTit2, String playerNum2,
                  String playerTit3, String playerNum3, String playerTit4, String playerNum4,
                  String playerTit5, String playerNum5, String playerTit6, String playerNum6,
                  String playerTit7, String playerNum7,
                  String playerGames, String playerGoals, String playerSaveAssist, String playerMinutes,
                  String playerRemates, String playerFaltas) {
        // Parameters shadow the fields of the same name, so the this. prefix is what directs each
        // value into the field; without it each line would only reassign the parameter to itself.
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

        // Stored after the stats although received fifth; only the parameter position matters to
        // callers.
        this.playerRating = playerRating;
        this.playerFrase = playerFrase;
        this.playerHist = playerHist;
        this.playerLikes = playerLikes;
    }

    public String getPlayerName() {
        return playerName;
    }

    /**
     * The spain-named parameter is stored straight into playerName, with no trimming or null
     * check.
     */
    public void setPlayerName(String spainName) {
        this.playerName = spainName;
    }

    public String getPlayerShirt() {
        return playerShirt;
    }

    public void setPlayerShirt(String spainShirt) {
        this.playerShirt = spainShirt;
    }

    public String getPlayerPoster() {
        return playerPoster;
    }

    public void setPlayerPoster(String spainPoster) {
        this.playerPoster = spainPoster;
    }

    public String getPlayerPoster2() {
        return playerPoster2;
    }

    public void setPlayerPoster2(String spainPoster2) {
        this.playerPoster2 = spainPoster2;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String spainNumber) {
        this.playerNumber = spainNumber;
    }

    public String getPlayerPos() {
        return playerPos;
    }

    public void setPlayerPos(String spainPos) {
        this.playerPos = spainPos;
    }

    public String getPlayerPlace() {
        return playerPlace;
    }

    public void setPlayerPlace(String spainPlace) {
        this.playerPlace = spainPlace;
    }

    public String getPlayerBirth() {
        return playerBirth;
    }

    public void setPlayerBirth(String spainBirth) {
        this.playerBirth = spainBirth;
    }

    public String getPlayerWeight() {
        return playerWeight;
    }

    public void setPlayerWeight(String spainWeight) {
        this.playerWeight = spainWeight;
    }

    public String getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(String spainHeight) {
        this.playerHeight = spainHeight;
    }

    public String getPlayerVideo() {
        return playerVideo;
    }

    public void setPlayerVideo(String spainVideo) {
        this.playerVideo = spainVideo;
    }

    public String getPlayerFrase() {
        return playerFrase;
    }

    public void setPlayerFrase(String spainFrase) {
        this.playerFrase = spainFrase;
    }

    public String getPlayerHist() {
        return playerHist;
    }

    public void setPlayerHist(String spainHist) {
        this.playerHist = spainHist;
    }

    public float getPlayerRating() {
        return playerRating;
    }

    /**
     * No bounds on the rating: negative values, values above any scale, or NaN are kept as given.
     */
    public void setPlayerRating(float spainRating) {
        this.playerRating = spainRating;
    }

    public String getPlayerLikes() {
        return playerLikes;
    }

    public void setPlayerLikes(String spainLikes) {
        this.playerLikes = spainLikes;
    }

    public String getPlayerTit1() {
        return playerTit1;
    }

    /**
     * From here the Tit/Num setters take eng-named parameters, but each still writes only its own
     * playerTitN or playerNumN field.
     */
    public void setPlayerTit1(String engTit1) {
        this.playerTit1 = engTit1;
    }

    public String getPlayerNum1() {
        return playerNum1;
    }

    public void setPlayerNum1(String engNum1) {
        this.playerNum1 = engNum1;
    }

    public String getPlayerTit2() {
        return playerTit2;
    }

    public void setPlayerTit2(String engTit2) {
        this.playerTit2 = engTit2;
    }

    public String getPlayerNum2() {
        return playerNum2;
    }

    public void setPlayerNum2(String engNum2) {
        this.playerNum2 = engNum2;
    }

    public String getPlayerTit3() {
        return playerTit3;
    }

    public void setPlayerTit3(String engTit3) {
        this.playerTit3 = engTit3;
    }

    public String getPlayerNum3() {
        return playerNum3;
    }

    public void setPlayerNum3(String engNum3) {
        this.playerNum3 = engNum3;
    }

    public String getPlayerTit4() {
        return playerTit4;
    }

    public void setPlayerTit4(String engTit4) {
        this.playerTit4 = engTit4;
    }

    public String getPlayerNum4() {
        return playerNum4;
    }

    public void setPlayerNum4(String engNum4) {
        this.playerNum4 = engNum4;
    }

    public String getPlayerTit5() {
        return playerTit5;
    }

    public void setPlayerTit5(String engTit5) {
        this.playerTit5 = engTit5;
    }

    public String getPlayerNum5() {
        return playerNum5;
    }

    public void setPlayerNum5(String engNum5) {
        this.playerNum5 = engNum5;
    }

    public String getPlayerTit6() {
        return playerTit6;
    }

    public void setPlayerTit6(String engTit6) {
        this.playerTit6 = engTit6;
    }

    public String getPlayerNum6() {
        return playerNum6;
    }

    public void setPlayerNum6(String engNum6) {
        this.playerNum6 = engNum6;
    }

    public String getPlayerTit7() {
        return playerTit7;
    }

    public void setPlayerTit7(String engTit7) {
        this.playerTit7 = engTit7;
    }

    public String getPlayerNum7() {
        return playerNum7;
    }

    public void setPlayerNum7(String engNum7) {
        this.playerNum7 = engNum7;
    }

    /**
     * Stat getters return the exact String stored, or null if neither the constructor nor a setter
     * supplied one.
     */
    public String getPlayerGames() {
        return playerGames;
    }

    public void setPlayerGames(String spainGames) {
        this.playerGames = spainGames;
    }

    public String getPlayerGoals() {
        return playerGoals;
    }

    public void setPlayerGoals(String spainGoals) {
        this.playerGoals = spainGoals;
    }

    public String getPlayerSaveAssist() {
        return playerSaveAssist;
    }

    public void setPlayerSaveAssist(String spainSaveAssist) {
        this.playerSaveAssist = spainSaveAssist;
    }

    public String getPlayerMinutes() {
        return playerMinutes;
    }

    public void setPlayerMinutes(String spainMinutes) {
        this.playerMinutes = spainMinutes;
    }

    public String getPlayerRemates() {
        return playerRemates;
    }

    public void setPlayerRemates(String spainRemates) {
        this.playerRemates = spainRemates;
    }

    public String getPlayerFaltas() {
        return playerFaltas;
    }

    /**
     * Last setter in the class; it overwrites playerFaltas outright, so passing null clears it.
     */
    public void setPlayerFaltas(String spainFaltas) {
        this.playerFaltas = spainFaltas;
    }
}
