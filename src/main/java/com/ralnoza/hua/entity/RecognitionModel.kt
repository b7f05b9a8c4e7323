package com.ralnoza.hua.entity

/**
 * One result of image recognition: what was recognised and how sure the server is (0 to 1).
 */
class RecognitionModel(val name: String = "", val score: Double = 0.0)
