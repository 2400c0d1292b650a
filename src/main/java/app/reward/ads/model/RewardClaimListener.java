package app.reward.ads.model;

/**
 * The game hands in its implementation through RewardManager.SetCallBack.
 */
public interface RewardClaimListener {
}
