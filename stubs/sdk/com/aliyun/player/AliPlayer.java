// Stands in for Aliyun player's AliPlayer, the player AliPlayerFactory creates.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
