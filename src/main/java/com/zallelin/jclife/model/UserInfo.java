/*
 * Plain holder of one user's profile, in which only getAge computes anything, from the birthday
 * text. The defaults sit in the field initialisers, so the no-argument constructor keeps them. The
 * full constructor replaces every field, defaults included, with what it is given.
 */
package com.zallelin.jclife.model;

import java.util.Calendar;

/**
 * The local profile of a user, keyed by the account's uid. A new profile has a usable birthday
 * ("yyyy-MM-dd"), height and weight, as the screens read them before the user sets any. Height and
 * weight are positions in the profile's lists (metric: cm - 30 and kg - 5), so 140 and 55 stand
 * for 170 cm and 60 kg.
 */
public class UserInfo {

    private String userId;
    private String phone;
    private String name;
    private int gender;
    /**
     * Must stay "yyyy-MM-dd" with the year first. getAge splits on '-' and parses the first part,
     * so a null birthday throws NullPointerException and a non-numeric year throws
     * NumberFormatException.
     */
    private String birthday = "1990-01-01";
    private int height = 140;
    private int weight = 55;
    private int hand;
    private int heightLabel;
    private int weightLabel;
    private String iconPath;

    public UserInfo() {
    }

    /**
     * Used when restoring a stored profile. Every value is taken as given, so a null birthday here
     * breaks getAge.
     */
    public UserInfo(String userId, String phone, String name, int gender, String birthday, int height, int weight, int hand, int heightLabel, int weightLabel, String iconPath) {
        this.userId = userId;
        this.phone = phone;
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.hand = hand;
        this.heightLabel = heightLabel;
        this.weightLabel = weightLabel;
        this.iconPath = iconPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public int getHeightLabel() {
        return heightLabel;
    }

    public void setHeightLabel(int heightLabel) {
        this.heightLabel = heightLabel;
    }

    public int getWeightLabel() {
        return weightLabel;
    }

    public void setWeightLabel(int weightLabel) {
        this.weightLabel = weightLabel;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /** Age in calendar years from the birthday's year, as the screens count it. */
    public int getAge() {
        // Only years are subtracted. Born 1990-12-31, the age in 2024 is 34 even before that
        // birthday. The current year comes from the device clock.
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.split("-")[0]);
    }

}
