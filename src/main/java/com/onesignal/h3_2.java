package com.onesignal;

public class h3_2 {
}
