// Stand-in for NeuroSky's com.neurosky.AlgoSdk.NskAlgoProfile: a user profile the algorithms are tuned to.
package com.neurosky.AlgoSdk;

import java.util.Date;

public class NskAlgoProfile {
    public String name;
    public int height;
    public int weight;
    public boolean gender;
    public Date dob;
    public int userId;
}
