/*
 * Gson fills the private fields by reflection, matching each JSON key to a field name exactly, so
 * renaming a field stops that value arriving, and absent keys stay null. The nested classes mirror
 * the feed: a match holds two teams, a header and a miniscore, which holds two batsmen and two
 * bowlers. Every leaf is a String; Gson also reads a JSON number into one, so scores keep the
 * feed's own text.
 */
package com.renlelio.crichub.list;

/**
 * One match of the live-score feed, as Gson reads it: the JSON keys are the field names.
 * miniscore is null for a match that has not started.
 */
public class LiveScore {
    /**
     * Passed on as the DATAPATH extra when a card opens the scoreboard, such as match/101 in the
     * tests.
     */
    private String datapath;
    private String srs;
    private Team team1;
    private Team team2;
    private Header header;
    /**
     * Code reaching into scores must check for null first; in the tests a tap on such a match
     * opens an info dialog, not the scoreboard.
     */
    private Miniscore miniscore;

    public String getDatapath() {
        return datapath;
    }

    public String getSrs() {
        return srs;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public Header getHeader() {
        return header;
    }

    public Miniscore getMiniscore() {
        return miniscore;
    }

    public static class Team {
        /**
         * Compared with Miniscore's batteamid to pick the batting side: in the tests, team2 bats
         * when that id is not team1's.
         */
        private String id;
        private String sName;
        private String fName;

        public String getId() {
            return id;
        }

        public String getSName() {
            return sName;
        }

        public String getFName() {
            return fName;
        }
    }

    public static class Header {
        private String mnum;
        private String status;
        private String type;
        private String enddt;

        public String getMnum() {
            return mnum;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getEnddt() {
            return enddt;
        }
    }

    public static class Miniscore {
        private String batteamid;
        /**
         * Kept as the feed writes it, such as "120/3" in the tests, rather than as separate runs
         * and wickets.
         */
        private String batteamscore;
        private String bowlteamscore;
        private String overs;
        private String crr;
        private String rrr;
        /**
         * Each of these four is null when the feed leaves it out, so the chain needs checking
         * before use.
         */
        private Batsman striker;
        private Batsman nonStriker;
        private Bowler bowler;
        private Bowler nsbowler;

        public String getBatteamid() {
            return batteamid;
        }

        public String getBatteamscore() {
            return batteamscore;
        }

        public String getBowlteamscore() {
            return bowlteamscore;
        }

        public String getOvers() {
            return overs;
        }

        public String getCrr() {
            return crr;
        }

        public String getRrr() {
            return rrr;
        }

        public Batsman getStriker() {
            return striker;
        }

        public Batsman getNonStriker() {
            return nonStriker;
        }

        public Bowler getBowler() {
            return bowler;
        }

        public Bowler getNsbowler() {
            return nsbowler;
        }
    }

    /**
     * The tests' striker with runs 54 and balls 31 shows as "54(31)" on the scoreboard.
     */
    public static class Batsman {
        private String fullName;
        private String runs;
        private String balls;
        private String fours;
        private String sixes;

        public String getFullName() {
            return fullName;
        }

        public String getRuns() {
            return runs;
        }

        public String getBalls() {
            return balls;
        }

        public String getFours() {
            return fours;
        }

        public String getSixes() {
            return sixes;
        }
    }

    public static class Bowler {
        private String fullName;
        private String maidens;
        private String runs;
        /**
         * The JSON key is wicket, singular, unlike the other counts; Gson needs that exact
         * spelling.
         */
        private String wicket;
        private String overs;

        public String getFullName() {
            return fullName;
        }

        public String getMaidens() {
            return maidens;
        }

        public String getRuns() {
            return runs;
        }

        public String getWicket() {
            return wicket;
        }

        public String getOvers() {
            return overs;
        }
    }
}
