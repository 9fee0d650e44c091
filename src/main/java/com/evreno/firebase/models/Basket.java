/*
 * Holds one profile record as 35 values, 34 Strings and one float rating, each exposed both as a
 * public field and through a getter and setter pair. The full constructor copies every argument
 * into the field of the same name. The empty constructor leaves every String null and the rating
 * at 0. The field order follows the order in which AddPlayerFragment passes its form values to
 * Player: identity and images, rating, profile text, likes, seven title and count pairs, then
 * statistics.
 */
package com.evreno.firebase.models;

public class Basket {

    /**
     * Fields are public, so code can read or write them directly as well as through the accessors
     * below; both routes reach the same storage.
     */
    public String basketName;
    public String basketShirt;
    public String basketPoster;
    public String basketPoster2;
    /**
     * The only non-String field; a primitive, so it reads 0.0f rather than null when never set.
     */
    public float basketRating;
    public String basketNumber;
    public String basketPos;
    public String basketPlace;
    public String basketBirth;
    public String basketWeight;
    public String basketHeight;
    public String basketVideo;
    public String basketFrase;
    public String basketHist;
    /**
     * Kept as text, so a like count such as "0" must be parsed before any arithmetic.
     */
    public String basketLikes;
    /**
     * Seven TitN and NumN pairs, matched by their index from 1 to 7.
     */
    public String basketTit1;
    public String basketNum1;
    public String basketTit2;
    public String basketNum2;
    public String basketTit3;
    public String basketNum3;
    public String basketTit4;
    public String basketNum4;
    public String basketTit5;
    public String basketNum5;
    public String basketTit6;
    public String basketNum6;
    public String basketTit7;
    public String basketNum7;
    /**
     * Statistics are stored as text like the rest, with no numeric checks.
     */
    public String basketGames;
    public String basketGoals;
    public String basketSaveAssist;
    public String basketMinutes;
    public String basketRemates;
    public String basketFaltas;


    /**
     * Leaves every field at its default. Firebase's DataSnapshot.getValue needs a public
     * no-argument constructor like this one to create an instance before it fills fields or calls
     * setters.
     */
    public Basket() {
    }

    /**
     * The rating is the fifth argument and the only float. The other 34 arguments are all Strings,
     * so a swapped pair compiles without warning and stores values under the wrong fields.
     */
    public Basket(String basketName, String basketShirt, String basketPoster, String basketPoster2, float basketRating,
                  String basketNumber, String basketPos, String basketPlace, String basketBirth, String basketWeight,
                  String basketHeight, String basketVideo, String basketFrase, String basketHist, String basketLikes,
                  String basketTit1, String basketNum1, String basketTit2, String basketNum2, String basketTit3,
                  String basketNum3, String basketTit4, String basketNum4, String basketTit5, String basketNum5,
                  String basketTit6, String basketNum6, String basketTit7, String basketNum7, String basketGames,
                  String basketGoals, String basketSaveAssist, String basketMinutes, String basketRemates, String basketFaltas) {
        // Calls Object's constructor, which does nothing; the field assignments that follow are
        // the real work.
        super();
        // The assignments do not follow the parameter order. Each field still receives its own
        // argument exactly once, so the order has no effect on the result.
        this.basketName = basketName;
        this.basketShirt = basketShirt;
        this.basketPoster = basketPoster;
        this.basketPoster2 = basketPoster2;
        this.basketNumber = basketNumber;
        this.basketPos = basketPos;
        this.basketPlace = basketPlace;
        this.basketBirth = basketBirth;
        this.basketWeight = basketWeight;
        this.basketHeight = basketHeight;
        this.basketVideo = basketVideo;
        this.basketTit1 = basketTit1;
        this.basketNum1 = basketNum1;
        this.basketTit2 = basketTit2;
        this.basketNum2 = basketNum2;
        this.basketTit3 = basketTit3;
        this.basketNum3 = basketNum3;
        this.basketTit4 = basketTit4;
        this.basketNum4 = basketNum4;
        this.basketTit5 = basketTit5;
        this.basketNum5 = basketNum5;
        this.basketTit6 = basketTit6;
        this.basketNum6 = basketNum6;
        this.basketTit7 = basketTit7;
        this.basketNum7 = basketNum7;
        this.basketGames = basketGames;
        this.basketGoals = basketGoals;
        this.basketSaveAssist = basketSaveAssist;
        this.basketMinutes = basketMinutes;
        this.basketRemates = basketRemates;
        this.basketFaltas = basketFaltas;
        // Rating, frase, hist and likes are assigned last, completing all 35 fields.
        this.basketRating = basketRating;
        this.basketFrase = basketFrase;
        this.basketHist = basketHist;
        this.basketLikes = basketLikes;
    }

    /**
     * Accessors return the field as stored, with no copying or checks; after the empty constructor
     * every String getter returns null.
     */
    public String getBasketName() {
        return this.basketName;
    }
    public void setBasketName(String basketName) {
        this.basketName = basketName;
    }
    public String getBasketShirt() {
        return this.basketShirt;
    }
    public void setBasketShirt(String basketShirt) {
        this.basketShirt = basketShirt;
    }
    public String getBasketPoster() {
        return this.basketPoster;
    }
    public void setBasketPoster(String basketPoster) {
        this.basketPoster = basketPoster;
    }
    public String getBasketPoster2() {
        return this.basketPoster2;
    }
    public void setBasketPoster2(String basketPoster2) {
        this.basketPoster2 = basketPoster2;
    }
    public String getBasketNumber() {
        return this.basketNumber;
    }
    public void setBasketNumber(String basketNumber) {
        this.basketNumber = basketNumber;
    }
    public String getBasketPos() {
        return this.basketPos;
    }
    public void setBasketPos(String basketPos) {
        this.basketPos = basketPos;
    }
    /**
     * Compact accessors for the profile text fields; setters accept any String, including null or
     * empty.
     */
    public String getBasketPlace() { return this.basketPlace; }
    public void setBasketPlace(String basketPlace) { this.basketPlace = basketPlace; }
    public String getBasketBirth() { return this.basketBirth; }
    public void setBasketBirth(String basketBirth) { this.basketBirth = basketBirth; }
    public String getBasketWeight() { return this.basketWeight; }
    public void setBasketWeight(String basketWeight) { this.basketWeight = basketWeight; }
    public String getBasketHeight() { return this.basketHeight; }
    public void setBasketHeight(String basketHeight) { this.basketHeight = basketHeight; }
    public String getBasketVideo() { return this.basketVideo; }
    public void setBasketVideo(String basketVideo) { this.basketVideo = basketVideo; }
    public String getBasketFrase() { return this.basketFrase; }
    public void setBasketFrase(String basketFrase) { this.basketFrase = basketFrase; }
    public String getBasketHist() { return this.basketHist; }
    public void setBasketHist(String basketHist) { this.basketHist = basketHist; }
    /**
     * Returns the primitive value, so an unset rating reads as 0.0.
     */
    public float getBasketRating() {
        return this.basketRating;
    }
    public void setBasketRating(float basketRating) {
        this.basketRating = basketRating;
    }
    /**
     * Likes come back as the stored text, for example "0" for a record saved from the form.
     */
    public String getBasketLikes() {
        return this.basketLikes;
    }
    public void setBasketLikes(String basketLikes) {
        this.basketLikes = basketLikes;
    }
    /**
     * Title and number accessors for the seven pairs, one getter and one setter per field.
     */
    public String getBasketTit1() {return this.basketTit1;}
    public void setBasketTit1(String basketTit1) {this.basketTit1 = basketTit1;}
    public String getBasketNum1() {return this.basketNum1;}
    public void setBasketNum1(String basketNum1) {this.basketNum1 = basketNum1;}
    public String getBasketTit2() {return this.basketTit2;}
    public void setBasketTit2(String basketTit2) {this.basketTit2 = basketTit2;}
    public String getBasketNum2() {return this.basketNum2;}
    public void setBasketNum2(String basketNum2) {this.basketNum2 = basketNum2;}
    public String getBasketTit3() {return this.basketTit3;}
    public void setBasketTit3(String basketTit3) {this.basketTit3 = basketTit3;}
    public String getBasketNum3() {return this.basketNum3;}
    public void setBasketNum3(String basketNum3) {this.basketNum3 = basketNum3;}
    public String getBasketTit4() {return this.basketTit4;}
    public void setBasketTit4(String basketTit4) {this.basketTit4 = basketTit4;}
    public String getBasketNum4() {return this.basketNum4;}
    public void setBasketNum4(String basketNum4) {this.basketNum4 = basketNum4;}
    public String getBasketTit5() {return this.basketTit5;}
    public void setBasketTit5(String basketTit5) {this.basketTit5 = basketTit5;}
    public String getBasketNum5() {return this.basketNum5;}
    public void setBasketNum5(String basketNum5) {this.basketNum5 = basketNum5;}
    public String getBasketTit6() {return this.basketTit6;}
    public void setBasketTit6(String basketTit6) {this.basketTit6 = basketTit6;}
    public String getBasketNum6() {return this.basketNum6;}
    public void setBasketNum6(String basketNum6) {this.basketNum6 = basketNum6;}
    public String getBasketTit7() {return this.basketTit7;}
    public void setBasketTit7(String basketTit7) {this.basketTit7 = basketTit7;}
    public String getBasketNum7() {return this.basketNum7;}
    public void setBasketNum7(String basketNum7) {this.basketNum7 = basketNum7;}

    /**
     * Statistics accessors; like the rest, they store and return text without parsing.
     */
    public String getBasketGames() { return this.basketGames; }
    public void setBasketGames(String basketGames) { this.basketGames = basketGames; }
    public String getBasketGoals() { return this.basketGoals; }
    public void setBasketGoals(String basketGoals) { this.basketGoals = basketGoals; }
    public String getBasketSaveAssist() { return this.basketSaveAssist; }
    public void setBasketSaveAssist(String basketSaveAssist) { this.basketSaveAssist = basketSaveAssist; }
    public String getBasketMinutes() { return this.basketMinutes; }
    public void setBasketMinutes(String basketMinutes) { this.basketMinutes = basketMinutes; }
    public String getBasketRemates() { return this.basketRemates; }
    public void setBasketRemates(String basketRemates) { this.basketRemates = basketRemates; }
    /**
     * Last accessor pair; together the pairs cover all 35 fields declared above.
     */
    public String getBasketFaltas() { return this.basketFaltas; }
    public void setBasketFaltas(String basketFaltas) { this.basketFaltas = basketFaltas; }
}
