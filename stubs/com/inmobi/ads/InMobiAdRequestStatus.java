// Stand-in for the InMobi ad SDK's request status, which only its listener methods name.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
