// Stand-in for the Umeng app wall (an ad service that can't be had): its data source, which fetches nothing.
package com.umeng.xp.controller;

public class ExchangeDataService {
}
