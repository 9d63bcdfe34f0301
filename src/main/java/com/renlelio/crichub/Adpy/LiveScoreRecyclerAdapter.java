/*
 * Binds a list of LiveScore items into score cards and sends each tap either to a full scoreboard
 * screen or to an info dialog. onCreateViewHolder inflates the card and records the parent's
 * context, which the click handlers later use to start the ScoreBoard activity, build dialogs and
 * create ads. onBindViewHolder reads team ids, short names, mini-score and header fields, builds
 * flag image URLs from the team ids and hands the summary to ViewHolder.setLiveScore. When a
 * mini-score exists, a tap packs 34 string extras into an Intent, starts ScoreBoard and then loads
 * a Facebook interstitial that shows itself as soon as it loads.
 */
package com.renlelio.crichub.Adpy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renlelio.crichub.Activity.ScoreBoard;
import com.renlelio.crichub.R;
import com.renlelio.crichub.apis.Ad_Code;
import com.renlelio.crichub.list.LiveScore;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Keeps the caller's list reference rather than a copy of the items, and reads it again on every
 * bind and every tap.
 */
public class LiveScoreRecyclerAdapter extends RecyclerView.Adapter<LiveScoreRecyclerAdapter.ViewHolder>{

    private List<LiveScore> liveScoreList;
    /**
     * Set in onCreateViewHolder, not in the constructor, so it stays null until the first holder
     * is created; every click handler depends on it.
     */
    private Context mContext;

    /**
     * Rebuilt on every tap of a card whose match has no mini-score.
     */
    private AlertDialog.Builder alert;

    /**
     * Scratch values shared by all binds: each bind overwrites score, overs and batTeam before
     * use, while batTeamId is set only when the row has a mini-score, so otherwise it keeps an
     * earlier row's value.
     */
    private String batTeamId;
    private String score;
    private String overs;
    private String batTeam;

    /**
     * One interstitial per adapter; each tap on a live card destroys the previous instance before
     * creating the next.
     */
    private InterstitialAd interstitialAd;
    private static final int SCALE_DURATION = 800;

    public LiveScoreRecyclerAdapter(List<LiveScore> liveScoreList) {
        this.liveScoreList = liveScoreList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livescore_item, parent, false);
        mContext = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Captured as final so the click listener can send it as the DATAPATH extra.
        final String datapath = liveScoreList.get(position).getDatapath();

        final String team1Id = liveScoreList.get(position).getTeam1().getId();
        final String team2Id = liveScoreList.get(position).getTeam2().getId();

        // The flag URL is built from the team id, so team id 2 gives a file name ending in
        // team_2_50.png; the same strings are sent as FLAG1 and FLAG2.
        final String imgTeam1 = "http://i.cricketcb.com/cbzandroid/2.0/flags/team_"+team1Id+"_50.png";
        final String imgTeam2 = "http://i.cricketcb.com/cbzandroid/2.0/flags/team_"+team2Id+"_50.png";

        final String nameTeam1 = liveScoreList.get(position).getTeam1().getSName();
        final String nameTeam2 = liveScoreList.get(position).getTeam2().getSName();

        // A null mini-score means there is no innings data yet. The else branch then blanks the
        // scratch fields, so the card shows no overs.
        if (liveScoreList.get(position).getMiniscore() != null){

            batTeamId = liveScoreList.get(position).getMiniscore().getBatteamid();
            score = liveScoreList.get(position).getMiniscore().getBatteamscore();
            overs = liveScoreList.get(position).getMiniscore().getOvers();

            // The batting side is found by comparing ids. Any id other than team 1's, including an
            // unknown one, is shown as team 2, and a null batting id throws here.
            if (batTeamId.equals(team1Id)){
                batTeam = liveScoreList.get(position).getTeam1().getSName();
            }else {
                batTeam = liveScoreList.get(position).getTeam2().getSName();
            }

        }else {
            score = "";
            overs = "";
            batTeam = "";
        }

        final String mnum = liveScoreList.get(position).getHeader().getMnum();
        final String status = liveScoreList.get(position).getHeader().getStatus();
        final String srs = liveScoreList.get(position).getSrs();

        // For example, batTeam "IND" and score "120/3" give "IND 120/3"; with no mini-score the
        // text is a single space.
        final String team_score = batTeam +" "+ score;

        holder.setLiveScore(imgTeam1, imgTeam2, nameTeam1, nameTeam2, team_score, overs, mnum, status, srs);


        /*Live score all data*/
        final String type = liveScoreList.get(position).getHeader().getType();
        // type and endDate are used only as extras for the scoreboard screen, not on the card.
        final String endDate = liveScoreList.get(position).getHeader().getEnddt();

        // The same mini-score check picks the tap behaviour: live data opens the scoreboard,
        // otherwise an info dialog shows the status text.
        if (liveScoreList.get(position).getMiniscore() != null){

            // The listener captures position and reads the list again at tap time, so it sends
            // what is at that index when the card is clicked, not what was bound.
            holder.cvLiveScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These locals shadow the adapter fields. team_name uses the full name
                    // (getFName), while the card shows short names.
                    String batTeamId = liveScoreList.get(position).getMiniscore().getBatteamid();

                    final String team1Id = liveScoreList.get(position).getTeam1().getId();

                    final String team_name;

                    if (batTeamId.equals(team1Id)){
                        team_name = liveScoreList.get(position).getTeam1().getFName();
                    }else {
                        team_name = liveScoreList.get(position).getTeam2().getFName();
                    }
                    final String crr = liveScoreList.get(position).getMiniscore().getCrr();
                    final String rrr = liveScoreList.get(position).getMiniscore().getRrr();
                    final String stiker_name = liveScoreList.get(position).getMiniscore().getStriker().getFullName();
                    final String stiker_run = liveScoreList.get(position).getMiniscore().getStriker().getRuns();
                    final String stiker_ball = liveScoreList.get(position).getMiniscore().getStriker().getBalls();
                    final String stiker_four = liveScoreList.get(position).getMiniscore().getStriker().getFours();
                    final String stiker_six = liveScoreList.get(position).getMiniscore().getStriker().getSixes();

                    // The bowling side's score travels under the TERGET key.
                    final String target_score = liveScoreList.get(position).getMiniscore().getBowlteamscore();

                    final String batTeamScore = liveScoreList.get(position).getMiniscore().getBatteamscore();
                    final String batTeamOvers = liveScoreList.get(position).getMiniscore().getOvers();

                    final String none_stiker_name = liveScoreList.get(position).getMiniscore().getNonStriker().getFullName();
                    final String none_stiker_run = liveScoreList.get(position).getMiniscore().getNonStriker().getRuns();
                    final String none_stiker_ball = liveScoreList.get(position).getMiniscore().getNonStriker().getBalls();
                    final String none_stiker_four = liveScoreList.get(position).getMiniscore().getNonStriker().getFours();
                    final String none_stiker_six = liveScoreList.get(position).getMiniscore().getNonStriker().getSixes();

                    final String bowler_name = liveScoreList.get(position).getMiniscore().getBowler().getFullName();
                    final String bowler_maiden = liveScoreList.get(position).getMiniscore().getBowler().getMaidens();
                    final String bowler_run = liveScoreList.get(position).getMiniscore().getBowler().getRuns();
                    final String bowler_wicket = liveScoreList.get(position).getMiniscore().getBowler().getWicket();
                    final String bowler_overs = liveScoreList.get(position).getMiniscore().getBowler().getOvers();

                    final String none_bowler_name = liveScoreList.get(position).getMiniscore().getNsbowler().getFullName();
                    final String none_bowler_maiden = liveScoreList.get(position).getMiniscore().getNsbowler().getMaidens();
                    final String none_bowler_run = liveScoreList.get(position).getMiniscore().getNsbowler().getRuns();
                    final String none_bowler_wicket = liveScoreList.get(position).getMiniscore().getNsbowler().getWicket();
                    final String none_bowler_overs = liveScoreList.get(position).getMiniscore().getNsbowler().getOvers();


                    // Extras are looked up by their key strings, so any key renamed here must be
                    // renamed where the extras are read.
                    Intent intent = new Intent(mContext, ScoreBoard.class);

                    intent.putExtra("DATAPATH", datapath);
                    intent.putExtra("FLAG1", imgTeam1);
                    intent.putExtra("FLAG2", imgTeam2);
                    intent.putExtra("TEAM_NAME", team_name);
                    intent.putExtra("TEAM1", nameTeam1);
                    intent.putExtra("TEAM2", nameTeam2);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("END_DATA",endDate);
                    intent.putExtra("SCORE", batTeamScore);
                    intent.putExtra("OVERS", batTeamOvers);
                    intent.putExtra("CRR", crr);
                    intent.putExtra("RRR", rrr);
                    intent.putExtra("STATUS", status);
                    intent.putExtra("RUN", stiker_run);
                    intent.putExtra("BALL", stiker_ball);
                    intent.putExtra("FOUR", stiker_four);
                    intent.putExtra("SIX", stiker_six);
                    intent.putExtra("STTIKER", stiker_name);
                    intent.putExtra("TERGET", target_score);
                    intent.putExtra("NON_STTIKER", none_stiker_name);
                    intent.putExtra("N_RUN",none_stiker_run);
                    intent.putExtra("N_BALL",none_stiker_ball);
                    intent.putExtra("N_FOUR",none_stiker_four);
                    intent.putExtra("N_SIX", none_stiker_six);
                    intent.putExtra("BOLLER",bowler_name);
                    intent.putExtra("M_MDN",bowler_maiden);
                    intent.putExtra("B_RUN", bowler_run);
                    intent.putExtra("B_WICKETS", bowler_wicket);
                    intent.putExtra("B_OVERS", bowler_overs);
                    intent.putExtra("nBOLLER",none_bowler_name);
                    intent.putExtra("nM_MDN",none_bowler_maiden);
                    intent.putExtra("nB_RUN", none_bowler_run);
                    intent.putExtra("nB_WICKETS", none_bowler_wicket);
                    intent.putExtra("nB_OVERS", none_bowler_overs);

                    // The scoreboard starts before the ad is requested, so the interstitial, if it
                    // loads, appears over the new screen.
                    mContext.startActivity(intent);

                    /*Facebook interstitial*/
                    if (interstitialAd != null) interstitialAd.destroy();
                    // The listener below is set before loadAd so that the load callback cannot be
                    // missed.
                    interstitialAd = new InterstitialAd(mContext, Ad_Code.fb_Int_ad);
                    // Set listeners for the Interstitial Ad
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        // The ad shows as soon as it loads; onError does nothing, so a failed load
                        // simply shows no ad and the scoreboard stays open.
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });

                    // Loading runs in the background, and the result arrives through the listener
                    // above.
                    interstitialAd.loadAd();

                }
            });
        }else {

            holder.cvLiveScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The builder is kept in a field but rebuilt from mContext on every tap.
                    alert = new AlertDialog.Builder(mContext);

                    alert.setTitle("Info");
                    // The header status is appended after a blank line, so the dialog explains the
                    // match state.
                    alert.setMessage("Match not start yet.\n\n"+status);
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling closes the dialog with no further action.
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }

            });
        }

        // Runs on every bind, so recycled cards scrolled back into view animate again.
        setScaleAnimation(holder.mView);
    }

    /*Here set the animation*/
    private void setScaleAnimation(View view) {
        // Scales from zero to full size on both axes over SCALE_DURATION (800 ms). The X pivot is
        // the card's centre, the Y pivot at half of the parent.
        ScaleAnimation anim = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f
        );
        anim.setDuration(SCALE_DURATION);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so an empty list shows no cards.
        return liveScoreList.size();
    }

    /**
     * The constructor looks up only the card. The other views are looked up again on every
     * setLiveScore call.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        View mView;
        CardView cvLiveScore;

        ImageView ivTeam1, ivTeam2;
        TextView tvTeam1, tvTeam2, tvBatTeamScore, tvOvers, tvMnum, tvStatus, tvSrc;


        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
            cvLiveScore = mView.findViewById(R.id.cvLiveScore);

        }

        /**
         * Fills one card: flags load through Picasso, and text fields receive the strings
         * unchanged, so a null string shows empty.
         */
        public void setLiveScore(String imgTeam1, String imgTeam2, String nameTeam1, String nameTeam2, String team_score,
                                 String overs, String mnum, String status, String srs) {

            ivTeam1 = mView.findViewById(R.id.ivTeam1);
            ivTeam2 = mView.findViewById(R.id.ivTeam2);
            tvTeam1 = mView.findViewById(R.id.tvTeam1);
            tvTeam2 = mView.findViewById(R.id.tvTeam2);
            tvBatTeamScore = mView.findViewById(R.id.tvBatTeamScore);
            tvOvers = mView.findViewById(R.id.tvOvers);
            tvMnum = mView.findViewById(R.id.tvMnum);
            tvStatus = mView.findViewById(R.id.tvStatus);
            tvSrc = mView.findViewById(R.id.tvSrc);

            // default_flag shows while the image downloads; fit() waits until the ImageView has a
            // measured size and then scales the image to it.
            Picasso.get().load(imgTeam1).placeholder(R.drawable.default_flag).fit().into(ivTeam1);
            Picasso.get().load(imgTeam2).placeholder(R.drawable.default_flag).fit().into(ivTeam2);
            tvTeam1.setText(nameTeam1);
            tvTeam2.setText(nameTeam2);
            tvBatTeamScore.setText(team_score);
            tvOvers.setText(overs);
            tvMnum.setText(mnum);
            tvStatus.setText(status);
            tvSrc.setText(srs);
        }
    }
}
