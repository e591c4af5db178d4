package jp.co.eldeto.app.producer.core.util;
