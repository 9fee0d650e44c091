/*
 * Holds one profile record as plain public fields: fourteen String fields from girlName to
 * girlLikes, one float rating, six String stat fields and seven numbered Tit/Num String pairs. An
 * instance is either built in one call by the full constructor, or created empty by the
 * no-argument constructor and then filled field by field through the setters or by direct writes,
 * since every field is public. Every getter returns the stored reference unchanged and every
 * setter stores its argument unchanged, with no parsing, trimming or null checks, so
 * numeric-looking values stay Strings and reach readers exactly as written.
 */
package com.evreno.firebase.models;

public class Girls {
    /**
     * All fourteen are Strings, including girlNumber, girlWeight, girlHeight and girlLikes, so any
     * arithmetic or numeric sorting on them needs parsing by the caller; an unset field stays
     * null.
     */
    public String girlName, girlShirt, girlPoster, girlPoster2, girlNumber, girlPos, girlPlace, girlBirth, girlWeight, girlHeight,
            girlVideo, girlFrase, girlHist, girlLikes;

    /**
     * The only primitive field: the empty constructor leaves it at 0.0f rather than null, so an
     * unrated record can't be told apart from one rated zero.
     */
    public float girlRating;
    /**
     * Six stat fields kept as text; the full constructor fills them from its engl-prefixed
     * parameters, which are its last six arguments.
     */
    public String girlGames, girlGoals, girlSaveAssist, girlMinutes,
            girlRemates, girlFaltas;
    /**
     * Seven girlTitN/girlNumN pairs linked only by their shared digit; each field can be set, left
     * null or changed on its own.
     */
    public String girlTit1, girlNum1, girlTit2, girlNum2, girlTit3, girlNum3, girlTit4, girlNum4,
            girlTit5, girlNum5, girlTit6, girlNum6, girlTit7, girlNum7;

    /**
     * Leaves every String field null and girlRating at 0.0f, for code that creates the object
     * first and fills it afterwards.
     */
    public Girls() {}

    /**
     * Takes all 35 values positionally in an order that differs from the field declarations:
     * girlRating is the fifth argument, right after girlPoster2 and before girlNumber, then come
     * the seven Tit/Num pairs, then the six stats. Because 34 of the arguments are Strings,
     * swapping two of them still compiles and silently stores values in the wrong fields; passing
     * englGoals before englGames, for example, puts the goals text into girlGames.
     */
    public Girls(String girlName, String girlShirt, String girlPoster, String girlPoster2, float girlRating,
                 String girlNumber,
                 String girlPos, String girlPlace, String girlBirth, String girlWeight, String girlHeight,
                 String girlVideo, String girlFrase, String girlHist, String girlLikes,
                 String girlTit1, String girlNum1, String girlTit2, String girlNum2,
                 String girlTit3, String girlNum3, String girlTit4, String girlNum4,
                 String girlTit5, String girlNum5, String girlTit6, String girlNum6,
                 String girlTit7, String girlNum7,
                 String englGames, String englGoals, String englSaveAssist, String englMinutes,
                 String englRemates, String englFaltas) {
        this.girlName = girlName;
        this.girlShirt = girlShirt;
        this.girlPoster = girlPoster;
        this.girlPoster2 = girlPoster2;

        this.girlNumber = girlNumber;
        this.girlPos = girlPos;
        this.girlPlace = girlPlace;
        this.girlBirth = girlBirth;
        this.girlWeight = girlWeight;
        this.girlHeight = girlHeight;

        this.girlVideo = girlVideo;

        this.girlTit1 = girlTit1;
        this.girlNum1 = girlNum1;
        this.girlTit2 = girlTit2;
        this.girlNum2 = girlNum2;
        this.girlTit3 = girlTit3;
        this.girlNum3 = girlNum3;
        this.girlTit4 = girlTit4;
        this.girlNum4 = girlNum4;
        this.girlTit5 = girlTit5;
        this.girlNum5 = girlNum5;
        this.girlTit6 = girlTit6;
        this.girlNum6 = girlNum6;
        this.girlTit7 = girlTit7;
        this.girlNum7 = girlNum7;

        // Each engl-prefixed parameter goes into the girl-prefixed field with the same suffix,
        // e.g. englGoals into girlGoals.
        this.girlGames = englGames;
        this.girlGoals = englGoals;
        this.girlSaveAssist = englSaveAssist;
        this.girlMinutes = englMinutes;
        this.girlRemates = englRemates;
        this.girlFaltas = englFaltas;

        // Assigned last but received fifth; the order of these assignments has no effect, only the
        // parameter position matters to callers.
        this.girlRating = girlRating;
        this.girlFrase = girlFrase;
        this.girlHist = girlHist;
        this.girlLikes = girlLikes;
    }

    public String getGirlName() {
        return girlName;
    }

    /**
     * The parameter name differs from the field, but the value lands in girlName exactly as given,
     * null included.
     */
    public void setGirlName(String englName) {
        this.girlName = englName;
    }

    public String getGirlShirt() {
        return girlShirt;
    }

    public void setGirlShirt(String englShirt) {
        this.girlShirt = englShirt;
    }

    public String getGirlPoster() {
        return girlPoster;
    }

    public void setGirlPoster(String englPoster) {
        this.girlPoster = englPoster;
    }

    public String getGirlPoster2() {
        return girlPoster2;
    }

    public void setGirlPoster2(String englPoster2) {
        this.girlPoster2 = englPoster2;
    }

    public String getGirlNumber() {
        return girlNumber;
    }

    public void setGirlNumber(String englNumber) {
        this.girlNumber = englNumber;
    }

    public String getGirlPos() {
        return girlPos;
    }

    public void setGirlPos(String englPos) {
        this.girlPos = englPos;
    }

    public String getGirlPlace() {
        return girlPlace;
    }

    public void setGirlPlace(String englPlace) {
        this.girlPlace = englPlace;
    }

    public String getGirlBirth() {
        return girlBirth;
    }

    public void setGirlBirth(String englBirth) {
        this.girlBirth = englBirth;
    }

    public String getGirlWeight() {
        return girlWeight;
    }

    public void setGirlWeight(String englWeight) {
        this.girlWeight = englWeight;
    }

    public String getGirlHeight() {
        return girlHeight;
    }

    public void setGirlHeight(String englHeight) {
        this.girlHeight = englHeight;
    }

    public String getGirlVideo() {
        return girlVideo;
    }

    public void setGirlVideo(String englVideo) {
        this.girlVideo = englVideo;
    }

    public String getGirlFrase() {
        return girlFrase;
    }

    public void setGirlFrase(String englFrase) {
        this.girlFrase = englFrase;
    }

    public String getGirlHist() {
        return girlHist;
    }

    public void setGirlHist(String englHist) {
        this.girlHist = englHist;
    }

    public float getGirlRating() {
        return girlRating;
    }

    /**
     * No range is enforced, so negative or NaN ratings are stored unchanged.
     */
    public void setGirlRating(float englRating) {
        this.girlRating = englRating;
    }

    public String getGirlLikes() {
        return girlLikes;
    }

    public void setGirlLikes(String englLikes) {
        this.girlLikes = englLikes;
    }

    public String getGirlTit1() {
        return girlTit1;
    }

    public void setGirlTit1(String engTit1) {
        this.girlTit1 = engTit1;
    }

    public String getGirlNum1() {
        return girlNum1;
    }

    public void setGirlNum1(String engNum1) {
        this.girlNum1 = engNum1;
    }

    public String getGirlTit2() {
        return girlTit2;
    }

    public void setGirlTit2(String engTit2) {
        this.girlTit2 = engTit2;
    }

    public String getGirlNum2() {
        return girlNum2;
    }

    public void setGirlNum2(String engNum2) {
        this.girlNum2 = engNum2;
    }

    public String getGirlTit3() {
        return girlTit3;
    }

    public void setGirlTit3(String engTit3) {
        this.girlTit3 = engTit3;
    }

    public String getGirlNum3() {
        return girlNum3;
    }

    public void setGirlNum3(String engNum3) {
        this.girlNum3 = engNum3;
    }

    public String getGirlTit4() {
        return girlTit4;
    }

    public void setGirlTit4(String engTit4) {
        this.girlTit4 = engTit4;
    }

    public String getGirlNum4() {
        return girlNum4;
    }

    public void setGirlNum4(String engNum4) {
        this.girlNum4 = engNum4;
    }

    public String getGirlTit5() {
        return girlTit5;
    }

    public void setGirlTit5(String engTit5) {
        this.girlTit5 = engTit5;
    }

    public String getGirlNum5() {
        return girlNum5;
    }

    public void setGirlNum5(String engNum5) {
        this.girlNum5 = engNum5;
    }

    public String getGirlTit6() {
        return girlTit6;
    }

    public void setGirlTit6(String engTit6) {
        this.girlTit6 = engTit6;
    }

    public String getGirlNum6() {
        return girlNum6;
    }

    public void setGirlNum6(String engNum6) {
        this.girlNum6 = engNum6;
    }

    public String getGirlTit7() {
        return girlTit7;
    }

    public void setGirlTit7(String engTit7) {
        this.girlTit7 = engTit7;
    }

    public String getGirlNum7() {
        return girlNum7;
    }

    public void setGirlNum7(String engNum7) {
        this.girlNum7 = engNum7;
    }

    /**
     * The stat getters from here on return the raw Strings supplied by the constructor or their
     * setters.
     */
    public String getGirlGames() {
        return girlGames;
    }

    public void setGirlGames(String englGames) {
        this.girlGames = englGames;
    }

    public String getGirlGoals() {
        return girlGoals;
    }

    public void setGirlGoals(String englGoals) {
        this.girlGoals = englGoals;
    }

    public String getGirlSaveAssist() {
        return girlSaveAssist;
    }

    public void setGirlSaveAssist(String englSaveAssist) {
        this.girlSaveAssist = englSaveAssist;
    }

    public String getGirlMinutes() {
        return girlMinutes;
    }

    public void setGirlMinutes(String englMinutes) {
        this.girlMinutes = englMinutes;
    }

    public String getGirlRemates() {
        return girlRemates;
    }

    public void setGirlRemates(String englRemates) {
        this.girlRemates = englRemates;
    }

    public String getGirlFaltas() {
        return girlFaltas;
    }

    /**
     * Last setter; like the others it replaces the previous reference outright, so a null argument
     * clears girlFaltas.
     */
    public void setGirlFaltas(String englFaltas) {
        this.girlFaltas = englFaltas;
    }
}
