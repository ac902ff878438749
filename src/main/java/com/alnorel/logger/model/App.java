package com.alnorel.logger.model;

/**
 * The app part of a log record's context ({@link Context#getApp()}).
 */
public class App {
}
