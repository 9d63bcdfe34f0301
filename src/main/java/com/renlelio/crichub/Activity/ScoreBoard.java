/*
 * Reads every value as a string extra and fills the views directly, with no parsing or checks: two
 * flags through Picasso, the rest as TextViews. Key spellings must match the sender's exactly,
 * since a mismatch just gives null.
 */
package com.renlelio.crichub.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlelio.crichub.R;
import com.squareup.picasso.Picasso;

/**
 * The scoreboard of one live match, from the extras that LiveScoreRecyclerAdapter puts.
 */
public class ScoreBoard extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board);

        // fit() waits until the ImageView is measured before loading; a missing flag extra leaves
        // the placeholder showing.
        Picasso.get().load(extra("FLAG1")).placeholder(R.drawable.default_flag).fit().into((ImageView) findViewById(R.id.ivTeam1));
        Picasso.get().load(extra("FLAG2")).placeholder(R.drawable.default_flag).fit().into((ImageView) findViewById(R.id.ivTeam2));
        // A missing extra passed alone shows as empty text, since setText treats null as empty.
        show(R.id.tvTeam1, extra("TEAM1"));
        show(R.id.tvTeam2, extra("TEAM2"));
        // With TEAM_NAME India, SCORE 120/3 and OVERS 9.2 this shows "India 120/3 (9.2)"; a
        // missing extra inside a joined string appears as the word null.
        show(R.id.tvBatTeamScore, extra("TEAM_NAME") + " " + extra("SCORE") + " (" + extra("OVERS") + ")");
        show(R.id.tvCrr, "CRR: " + extra("CRR"));
        show(R.id.tvRrr, "RRR: " + extra("RRR"));
        show(R.id.tvTarget, "Target: " + extra("TERGET"));
        show(R.id.tvStatus, extra("STATUS"));
        show(R.id.tvType, extra("TYPE"));
        show(R.id.tvEndDate, "Ends: " + extra("END_DATA"));
        // Batsmen as "name runs(balls) 4s fours 6s sixes", bowlers as "name overs-maidens-runs-wickets".
        show(R.id.tvStriker, extra("STTIKER") + "* " + extra("RUN") + "(" + extra("BALL") + ") 4s " + extra("FOUR") + " 6s " + extra("SIX"));
        show(R.id.tvNonStriker, extra("NON_STTIKER") + " " + extra("N_RUN") + "(" + extra("N_BALL") + ") 4s " + extra("N_FOUR") + " 6s " + extra("N_SIX"));
        // Imran Ali with B_OVERS 2.2, M_MDN 0, B_RUN 28 and B_WICKETS 1 gives "Imran Ali
        // 2.2-0-28-1".
        show(R.id.tvBowler, extra("BOLLER") + " " + extra("B_OVERS") + "-" + extra("M_MDN") + "-" + extra("B_RUN") + "-" + extra("B_WICKETS"));
        show(R.id.tvNsBowler, extra("nBOLLER") + " " + extra("nB_OVERS") + "-" + extra("nM_MDN") + "-" + extra("nB_RUN") + "-" + extra("nB_WICKETS"));
    }

    /**
     * getStringExtra gives null for an absent key or one holding a non-String value.
     */
    private String extra(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * The cast needs every id passed here to be a TextView in activity_score_board.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
