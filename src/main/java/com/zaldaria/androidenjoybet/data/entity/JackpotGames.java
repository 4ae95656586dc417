/*
 * One game within a football bet: team names, scores, result and options as text, plus two integer
 * markers.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class JackpotGames {
    public int is_special;
    public int play_type;
    public String result;
    public String game_no;
    public String host_name;
    public String away_name;
    public String host_score;
    public String away_score;
    public String options;
}
