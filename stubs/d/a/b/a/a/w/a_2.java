package d.a.b.a.a.w;

/**
 * Stand-in for the ad SDK's RewardItem (shrunk to d.a.b.a.a.w.a_2). The ad service is not rebuilt.
 */
public class a_2 {
}
