package com.lorlano.main.bean;

import java.io.Serializable;

/** The answer to a found item being handed back (cart/give_check); the screen reads nothing from it. */
public class GoBackBean implements Serializable {
}
